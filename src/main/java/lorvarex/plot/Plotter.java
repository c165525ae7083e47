/*
 * Draws up to two channels of x/y samples on one line chart inside a Swing ChartPanel. The chart
 * and dataset are rebuilt as a whole on every set_canal call and then swapped into the panel that
 * getPanel hands out. setLinhas and setDataCursor adjust the chart as it stands at the time of the
 * call, so they must be called again after each set_canal.
 */
package lorvarex.plot;

import java.awt.Color;

import javax.swing.UIManager;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.LogarithmicAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class Plotter  {
	private String titulo;
	private XYDataset dataset;
	private JFreeChart chart;
	private ChartPanel chartPanel;
	
	public Plotter(String titulo, int x, int y, int tamX, int tamY, String eixo_x, String eixo_y) {
		this.titulo = titulo;

		// A single (0,0) point per channel makes the panel show an empty-looking chart until real
		// data arrives.
		dataset = createDataset("", new double[]{0}, new double[]{0}, new double[]{0}, new double[]{0});

		chart = createChart(dataset, titulo, eixo_x, eixo_y, false);

		chartPanel = new ChartPanel(chart);
		// Absolute bounds only take effect when the panel is placed in a container without a
		// layout manager.
		chartPanel.setBounds(x, y, tamX, tamY);
	}
	public ChartPanel getPanel() {
		return chartPanel;
	}
	public void set_canal(String titulo_serie, double[] x_samples,
			double[] x_samples2, String titleX, double[] y_samples,
			double[] y_samples2, String titleY, boolean logY) {
		// The argument order differs from set_canal's own: createDataset takes each channel's x
		// and y together, so x_samples pairs with y_samples as channel 1 and x_samples2 with
		// y_samples2 as channel 2.
		dataset = createDataset(titulo_serie, x_samples, y_samples, x_samples2, y_samples2);		
		// A new chart replaces the old one, so line choices from setLinhas and tooltips from
		// setDataCursor are lost here.
		chart = createChart(dataset, titulo, titleX, titleY, logY);
		chartPanel.setChart(chart);
		chartPanel.repaint();
	}
	public void set_canal(String titulo_serie, double[] x_samples,
			double[] x_samples2, String titleX, double[] y_samples,
			double[] y_samples2, String titleY) {
		set_canal(titulo_serie, x_samples, x_samples2, titleX,
				y_samples, y_samples2, titleY, false);
	}
	/**
	 * canal works as a two-bit mask: 0 hides both lines, 1 shows channel 1 only, 2 shows channel 2
	 * only, 3 shows both. Any other value keeps channel 1's line on. Shapes stay hidden either
	 * way.
	 */
	public void setLinhas(int canal){
		 XYPlot plot = chart.getXYPlot();
	     XYLineAndShapeRenderer renderer = new 
	         XYLineAndShapeRenderer();
	     renderer.setSeriesLinesVisible(0, true);
	        renderer.setSeriesShapesVisible(0, false);
	       if(canal==0){renderer.setSeriesLinesVisible(0, false);
	       					renderer.setSeriesLinesVisible(1, false);}
	        if(canal==1){renderer.setSeriesLinesVisible(0, true);
	        					renderer.setSeriesLinesVisible(1, false);}
	        if(canal==2){renderer.setSeriesLinesVisible(0, false);
	        					renderer.setSeriesLinesVisible(1, true);}
	        if(canal==3){renderer.setSeriesLinesVisible(0, true);
	        					renderer.setSeriesLinesVisible(1, true);}  
	        
	                      renderer.setSeriesShapesVisible(1, false);
	        // Installing a new renderer drops any tooltip generator set by setDataCursor, so call
	        // setDataCursor after this.
	        plot.setRenderer(renderer);
	           }
	public void setDataCursor(){
		 XYItemRenderer r = chart.getXYPlot().getRenderer();
		   // Hover tooltips show each point's x and y, and they apply only to the renderer
		   // installed at this moment.
		   r.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
	}
	/**
	 * Creates a dataset with two series, one per channel.
	 * 
	 * @return A dataset for a chart.
	 */
	private XYDataset createDataset(String titulo,
			double[] x_1, double[] y_1, double[] x_2, double[] y_2) {

		XYSeries dados = new XYSeries("Canal 1");
		for (int i = 0; i < x_1.length; ++i) {
			// y_1 is read at the same index as x_1, so it must be at least as long as x_1 or this
			// throws.
			dados.add(x_1[i],y_1[i]);
		}
		XYSeries dados2 = new XYSeries("Canal 2");
		for (int i = 0; i < x_2.length; ++i) {
			dados2.add(x_2[i],y_2[i]);
		}
		XYSeriesCollection dataset = new XYSeriesCollection();
		dataset.addSeries(dados);
		dataset.addSeries(dados2);
		return dataset;
	}

	/**
	 * Creates a chart.
	 * 
	 * @param dataset 
	 *            dataset a dataset.
	 * 
	 * @return A chart.
	 */
	private JFreeChart createChart(XYDataset dataset, String title,
			String xTitle, String yTitle, boolean logY) {
		JFreeChart chart = ChartFactory.createXYLineChart(
				title, // Title
				xTitle, // x-axis Label
				yTitle, // y-axis Label
				dataset, // Dataset
				PlotOrientation.VERTICAL, // Plot Orientation
				false, // Show Legend
				true, // Use tooltips
				false // Configure chart to generate URLs? 
		);
		// The chart border takes the look-and-feel button colour so that it blends with the
		// surrounding controls.
		chart.setBackgroundPaint(UIManager.getColor("Button.background"));
		XYPlot plot = chart.getXYPlot();
		plot.setBackgroundPaint(Color.BLACK);
		plot.setDomainGridlinePaint(Color.WHITE);
		plot.setRangeGridlinePaint(Color.white);
		plot.setRangeMinorGridlinePaint(Color.white);
		plot.setDomainMinorGridlinesVisible(true);
		plot.setRangeMinorGridlinesVisible(true);
		XYLineAndShapeRenderer renderer = new 
		XYLineAndShapeRenderer();
		renderer.setSeriesLinesVisible(0, true);
		renderer.setSeriesShapesVisible(0, false);
		renderer.setSeriesLinesVisible(0, true);
		renderer.setSeriesShapesVisible(1, false);
		plot.setRenderer(renderer);
		if (logY) {
			LogarithmicAxis logAxis = new LogarithmicAxis(yTitle);
			// Tick labels on the log axis are shown in exponent form rather than as plain
			// decimals.
			logAxis.setExpTickLabelsFlag(true);
			plot.setRangeAxis(logAxis);			
		} else {
			NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
			// Integer tick units keep the linear y-axis ticks on whole numbers only.
			rangeAxis.setStandardTickUnits(NumberAxis
					.createIntegerTickUnits());
		}
		return chart;
	}
}
