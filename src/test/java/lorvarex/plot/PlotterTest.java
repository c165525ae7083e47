/*
 * Checks that Plotter puts its chart panel at the given bounds and that set_canal loads one series
 * per channel. Also checks the logarithmic range axis flag, the line bitmask of setLinhas and the
 * tooltips that setDataCursor adds.
 */
package lorvarex.plot;

import static org.junit.Assert.*;

import java.awt.Rectangle;

import org.jfree.chart.axis.LogarithmicAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataset;
import org.junit.Test;

public class PlotterTest {
	private Plotter plotter = new Plotter("t", 10, 20, 300, 200, "x", "y");

	private XYPlot plot() {
		return plotter.getPanel().getChart().getXYPlot();
	}

	@Test
	public void setCanalPlotsBothChannels() {
		assertEquals(new Rectangle(10, 20, 300, 200), plotter.getPanel().getBounds());
		// Arguments 2 and 5 become series 0, and arguments 3 and 6 become series 1. The series
		// lengths may differ (3 and 2), and the trailing true asks for a log range axis.
		plotter.set_canal("s", new double[] { 1, 2, 3 }, new double[] { 4, 5 }, "X",
				new double[] { 10, 100, 1000 }, new double[] { 6, 7 }, "Y", true);
		XYDataset data = plot().getDataset();
		assertEquals(3, data.getItemCount(0));
		assertEquals(1000, data.getYValue(0, 2), 0);
		assertEquals(2, data.getItemCount(1));
		assertEquals(5, data.getXValue(1, 1), 0);
		assertEquals(7, data.getYValue(1, 1), 0);
		assertTrue(plot().getRangeAxis() instanceof LogarithmicAxis);

		plotter.set_canal("s", new double[] { 1 }, new double[] { 1 }, "X",
				new double[] { 0 }, new double[] { 0 }, "Y");
		// The form without the flag gives a linear range axis.
		assertFalse(plot().getRangeAxis() instanceof LogarithmicAxis);
	}

	@Test
	public void setLinhasMaskAndDataCursor() {
		for (int mask = 0; mask <= 3; mask++) {
			plotter.setLinhas(mask);
			XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) plot().getRenderer();
			// Bit 0 controls series 0's line and bit 1 controls series 1's, so mask 2 shows only
			// series 1.
			assertEquals((mask & 1) != 0, renderer.getItemLineVisible(0, 0));
			assertEquals((mask & 2) != 0, renderer.getItemLineVisible(1, 0));
		}
		// Until setDataCursor is called, the renderer has no tooltip generator.
		assertNull(plot().getRenderer().getBaseToolTipGenerator());
		plotter.setDataCursor();
		assertNotNull(plot().getRenderer().getBaseToolTipGenerator());
	}
}
