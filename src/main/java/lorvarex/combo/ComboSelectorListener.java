/*
 * Receives the object JComboSelector maps to the chosen entry, each time its combo box fires an
 * action.
 */
package lorvarex.combo;

public interface ComboSelectorListener<O>{
	void selectionChanged(O objeto);
}
