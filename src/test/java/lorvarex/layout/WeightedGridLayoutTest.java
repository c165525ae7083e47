/*
 * Fills panels with labels that prefer 40x20 and need at least 10x8, then checks
 * WeightedGridLayout's cell bounds and panel sizes against worked numbers. Covers weighted rows
 * and columns, gaps, insets, right-to-left order, a column count taken from the number of
 * components, and the weight limit used when sizing.
 */
package lorvarex.layout;

import static org.junit.Assert.*;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.junit.Test;

public class WeightedGridLayoutTest {

	private static JPanel panel(WeightedGridLayout layout, int components, int width, int height) {
		JPanel panel = new JPanel(layout);
		for (int i = 0; i < components; i++) {
			JLabel label = new JLabel();
			label.setPreferredSize(new Dimension(40, 20));
			label.setMinimumSize(new Dimension(10, 8));
			panel.add(label);
		}
		panel.setSize(width, height);
		panel.doLayout();
		return panel;
	}

	private static void assertBounds(JPanel panel, int i, int x, int y, int width, int height) {
		assertEquals(new Rectangle(x, y, width, height), panel.getComponent(i).getBounds());
	}

	@Test
	public void layoutSharesSpaceByWeight() {
		WeightedGridLayout layout = new WeightedGridLayout(2, 2, 5, 5);
		layout.setColWeight(0, 2);
		layout.setRowWeight(0, 3);
		JPanel p = panel(layout, 4, 305, 105);
		p.setBorder(new EmptyBorder(0, 10, 0, 0));
		p.doLayout();
		// Width 305 minus the 10 inset minus the 5 gap leaves 290, split 2:1 into 193 and 97.
		// Height 105 minus 5 leaves 100, split 3:1 into 75 and 25.
		assertBounds(p, 0, 10, 0, 193, 75);
		// 10 + 193 + 5 = 208.
		assertBounds(p, 1, 208, 0, 97, 75);
		assertBounds(p, 3, 208, 80, 97, 25);

		p.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		p.doLayout();
		// Right-to-left mirrors the columns, so column 0 starts at 10 + 97 + 5 = 112.
		assertBounds(p, 0, 112, 0, 193, 75);
		assertBounds(p, 1, 10, 0, 97, 75);

		// colunas derivadas do numero de componentes
		p = panel(new WeightedGridLayout(0, 2), 3, 200, 100);
		// With no gaps, each of the 2x2 cells is 200/2 by 100/2, and component 2 wraps onto row 1.
		assertBounds(p, 1, 100, 0, 100, 50);
		assertBounds(p, 2, 0, 50, 100, 50);

		p = panel(new WeightedGridLayout(), 3, 300, 100);
		// The no-argument layout puts all three components in one row of 100-wide cells.
		assertBounds(p, 0, 0, 0, 100, 100);
		assertBounds(p, 2, 200, 0, 100, 100);
	}

	@Test
	public void sizingRaisesWeightsToLimit() {
		WeightedGridLayout layout = new WeightedGridLayout(1, 2, 5, 0);
		layout.setColWeight(0, 2);
		layout.setColWeight(1, 0.5);
		JPanel p = panel(layout, 2, 0, 0);
		p.setBorder(new EmptyBorder(1, 2, 3, 4));
		// coluna 1 conta com peso 1: 40 / 1 * 2.5 + 5 + bordas
		assertEquals(new Dimension(111, 24), p.getPreferredSize());
		// The minimum works the same way: 10 per weight unit times 2.5, plus 5 and 6, gives 36,
		// and 8 + 4 gives 12.
		assertEquals(new Dimension(36, 12), p.getMinimumSize());
		layout.setWeightLimit(0);
		// With limit 0, column 1 keeps weight 0.5: 40 / 0.5 * 2.5 = 200, plus 11, gives 211.
		assertEquals(new Dimension(211, 24), p.getPreferredSize());

		// Three 40x20 cells with no gaps give 120x20.
		assertEquals(new Dimension(120, 20), panel(new WeightedGridLayout(), 3, 0, 0).getPreferredSize());
	}
}
