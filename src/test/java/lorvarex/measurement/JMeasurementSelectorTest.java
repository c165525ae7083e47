/*
 * Drives a frequency selector through its text field and unit combo. Each step checks the shown
 * text, the chosen unit, the value in base units and the listener calls. Typed numbers are
 * rescaled into another unit, and a zero is replaced by the smallest shown step unless zero is
 * allowed.
 */
package lorvarex.measurement;

import static org.junit.Assert.*;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;

import org.junit.Test;

public class JMeasurementSelectorTest {
	private JMeasurementSelector selector = new JMeasurementSelector("f", 2500,
			new double[] { 1, 1000, 1e6 }, new String[] { "Hz", "kHz", "MHz" });
	private JFormattedTextField field = (JFormattedTextField) selector.getComponent(1);
	private JComboBox combo = (JComboBox) selector.getComponent(2);
	private List<Double> heard = new ArrayList<Double>();

	private void type(String text) throws ParseException {
		field.setText(text);
		field.commitEdit();
	}

	private void assertShows(String text, int unit, double value) {
		assertEquals(text, field.getText());
		assertEquals(unit, combo.getSelectedIndex());
		assertEquals(value, selector.getValue(), 1e-9);
	}

	@Test
	public void valueIsNumberTimesUnitWithAutoScale() throws ParseException {
		selector.addMeasurementSelectorListener(heard::add);
		// The text shows six decimals, and 2500 starts out in kHz as 2.5.
		assertShows("2.500000", 1, 2500);

		// nova unidade reescala o numero digitado
		combo.setSelectedIndex(2);
		// Changing the unit keeps the typed 2.5 and rescales the value to 2.5 MHz.
		assertShows("2.500000", 2, 2.5e6);
		combo.setSelectedIndex(2);
		// Choosing the already selected unit again does not notify.
		assertEquals(1, heard.size());

		type("0.0005");
		// 0.0005 MHz is 500 Hz, which is shown again as 0.5 kHz.
		assertShows("0.500000", 1, 500);
		type("2500");
		// 2500 kHz is 2.5e6 Hz, which moves back to MHz.
		assertShows("2.500000", 2, 2.5e6);

		// texto que nao e numero nao muda o valor
		field.setText("abc");
		combo.setSelectedIndex(0);
		// Because the text is not a number, the unit change fires no listener either.
		assertEquals(2.5e6, selector.getValue(), 0);

		type("0");
		// Zero is forbidden, so 0 becomes 0.000001 in Hz.
		assertShows("0.000001", 0, 0.000001);
		assertEquals(4, heard.size());
		assertEquals(500, heard.get(1), 1e-9);
		// The four calls were 2.5e6, 500, 2.5e6 and 0.000001.
		assertEquals(0.000001, heard.get(3), 0);
	}

	@Test
	public void zeroIsForbiddenFromTheStartUnlessAllowed() throws ParseException {
		JMeasurementSelector plain = new JMeasurementSelector("n");
		// A selector made with only a name starts at the substitute value for zero.
		assertEquals(0.000001, plain.getValue(), 0);
		assertEquals("0.000001", ((JFormattedTextField) plain.getComponent(1)).getText());

		selector.setForbiddingZero(false);
		type("0");
		assertShows("0.000000", 0, 0);
	}
}
