/*
 * Builds a window on the Swing event thread that stacks three selectors above a sine and cosine
 * plot in a four-row weighted grid. Each selector's listener prints whatever value it is handed.
 */
package lorvarex;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import lorvarex.combo.JComboSelector;
import lorvarex.combo.JStringComboSelector;
import lorvarex.layout.WeightedGridLayout;
import lorvarex.measurement.JMeasurementSelector;
import lorvarex.plot.Plotter;

/**
 * Exemplo: uma janela com todos os controles; cada listener imprime o que recebe.
 */
public class Example {
	public static void main(String[] args) {
		// Components are built inside show(), which runs on the event dispatch thread, not on the
		// main thread.
		SwingUtilities.invokeLater(Example::show);
	}

	private static void show() {
		JFrame frame = new JFrame("lorvarex");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		WeightedGridLayout layout = new WeightedGridLayout(4, 1, 5, 5);
		// Row 3 holds the plotter panel, so its weight of 10 gives it most of the height.
		layout.setRowWeight(3, 10);
		frame.getContentPane().setLayout(layout);

		Plotter plotter = new Plotter("Sinais", 0, 0, 600, 400, "t", "v");
		double[] x = new double[100], seno = new double[100], cosseno = new double[100];
		for (int i = 0; i < x.length; i++) {
			x[i] = i;
			seno[i] = 10 * Math.sin(i / 10.0);
			cosseno[i] = 10 * Math.cos(i / 10.0);
		}
		// Both channels share x as their x values: sine is channel 0 and cosine is channel 1.
		plotter.set_canal("sinais", x, x, "t", seno, cosseno, "v");
		// The value is a bitmask where bit 0 shows channel 0's line and bit 1 shows channel 1's,
		// so 3 shows both lines.
		plotter.setLinhas(3);
		plotter.setDataCursor();

		// The listener gets the selected index, so choosing "1000" prints 1.
		JComboSelector<Integer> amostras = JComboSelector.getInteger("Amostras", "100", "1000", "10000");
		amostras.addComboSelectorListener(i -> System.out.println("amostras: índice " + i));
		JStringComboSelector modo = new JStringComboSelector("Modo", new String[] { "Rápido", "Lento" },
				new String[] { "fast", "slow" });
		modo.addComboSelectorListener(s -> System.out.println("modo: " + s));
		// 2500 starts out shown as 2.5 kHz, and the listener gets values in Hz because that unit's
		// factor is 1.
		JMeasurementSelector frequencia = new JMeasurementSelector("Frequência", 2500,
				new double[] { 1, 1000, 1e6 }, new String[] { "Hz", "kHz", "MHz" });
		frequencia.addMeasurementSelectorListener(f -> System.out.println("frequência: " + f + " Hz"));

		frame.add(amostras);
		frame.add(modo);
		frame.add(frequencia);
		frame.add(plotter.getPanel());
		frame.setSize(640, 560);
		frame.setVisible(true);
	}
}
