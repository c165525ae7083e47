/*
 * Checks that a string selector returns the value paired with the chosen name, notifies each
 * listener once per change and goes quiet after removal. Also checks that getInteger maps each
 * name to its position.
 */
package lorvarex.combo;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.Test;

public class JComboSelectorTest {

	@Test
	public void selectionReturnsObjectAtIndexAndNotifiesListeners() {
		JStringComboSelector selector = new JStringComboSelector("Modo",
				new String[] { "Rápido", "Lento" }, new String[] { "fast", "slow" });
		// The cast relies on the combo box being the selector's second child.
		JComboBox combo = (JComboBox) selector.getComponent(1);
		List<String> heard = new ArrayList<String>();
		ComboSelectorListener<String> listener = heard::add;
		selector.addComboSelectorListener(listener);
		// At the start the first pair is selected and no listener has fired.
		assertEquals("fast", selector.getSelected());

		combo.setSelectedIndex(1);
		assertEquals("slow", selector.getSelected());
		assertEquals("Lento", selector.getSelectedName());
		// One index change gives exactly one notification, and it carries the value rather than
		// the name.
		assertEquals(1, heard.size());
		assertEquals("slow", heard.get(0));

		selector.removeComboSelectorListener(listener);
		combo.setSelectedIndex(0);
		// The change back to index 0 was not heard once the listener was removed.
		assertEquals(1, heard.size());

		selector.setEnabled(false);
		// Disabling the selector disables its combo too.
		assertFalse(combo.isEnabled());
	}

	@Test
	public void getIntegerGivesEachNameItsIndex() {
		JComboSelector<Integer> selector = JComboSelector.getInteger("n", "zero", "um", "dois");
		((JComboBox) selector.getComponent(1)).setSelectedIndex(2);
		// "dois" sits at index 2, so its value is Integer 2.
		assertEquals(Integer.valueOf(2), selector.getSelected());
		assertEquals("dois", selector.getSelectedName());
	}
}
