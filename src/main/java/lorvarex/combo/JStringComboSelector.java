/*
 * Combo selector whose display names map, by array index, to String values.
 */
package lorvarex.combo;

public class JStringComboSelector extends JComboSelector<String>{
	public JStringComboSelector(String mensagem, String[] nomes,
			String[] values) {
		super(mensagem, nomes, values);
	}
	

}
