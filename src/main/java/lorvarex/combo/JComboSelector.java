package lorvarex.combo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Combo panel with a label on the left. The names are shown in the combo and the object at the
 * same index is returned, so names and objects must have equal length.
 */
public class JComboSelector<O> extends JPanel {
	private String[] names;
	private O[] objects;
	private JComboBox comboBox;
	private List<ComboSelectorListener<O>> listeners;

	/**
	 * Cria um seletor
	 * 
	 * 
	 * @param mensagem
	 *            mensagem a ser exibida antes do combo
	 * @param nomes
	 *            nome dos objetos para exibir
	 * @param objetos
	 *            objetos a serem retornados
	 */
	public JComboSelector(String mensagem, String[] nomes, O[] objetos) {
		listeners = new ArrayList<ComboSelectorListener<O>>();
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[] { 0, 0 };
		gridBagLayout.rowHeights = new int[] { 0 };
		// Only the combo column has weight, so extra width goes to the combo and the label keeps
		// its preferred width.
		gridBagLayout.columnWeights = new double[] { 0.0, 1.0 };
		gridBagLayout.rowWeights = new double[] { 1.0 };
		setLayout(gridBagLayout);
		setBorder(null);

		JLabel lblMessage = new JLabel(mensagem);
		GridBagConstraints gbc_lblMessage = new GridBagConstraints();
		gbc_lblMessage.insets = new Insets(0, 0, 0, 5);
		gbc_lblMessage.anchor = GridBagConstraints.EAST;
		gbc_lblMessage.gridx = 0;
		gbc_lblMessage.gridy = 0;
		add(lblMessage, gbc_lblMessage);

		// gerarModelo also stores names and objects, so it must run before any selection event can
		// reach getSelected.
		comboBox = new JComboBox(gerarModelo(nomes, objetos));
		GridBagConstraints gbc_comboBox = new GridBagConstraints();
		gbc_comboBox.fill = GridBagConstraints.HORIZONTAL;
		gbc_comboBox.insets = new Insets(0, 0, 0, 0);
		gbc_comboBox.gridx = 1;
		gbc_comboBox.gridy = 0;
		add(comboBox, gbc_comboBox);
		// Listeners are notified on every combo action, which can repeat the current object.
		comboBox.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				selectionChanged();
			}
		});
	}

	/**
	 * Cria um seletor para inteiros definidos por padrao com os numeros
	 * selecionaveis sendo os indices dentro do vetor de nomes
	 */
	public static JComboSelector<Integer> getInteger(String mensagem,
			String... nomes) {
		// Each value equals its index, e.g. three names give values 0, 1 and 2.
		Integer[] ints = new Integer[nomes.length];
		for (int i = 0; i < ints.length; i++)
			ints[i] = i;
		return new JComboSelector<Integer>(mensagem, nomes, ints);
	}

	/**
	 * Obtem o objeto selecionado de acordo com o indice
	 */
	public O getSelected() {
		// With no selection the index is -1 and this access throws, so an empty name list leaves
		// this unusable.
		return objects[comboBox.getSelectedIndex()];
	}

	/**
	 * Obtem o nome selecionado de acordo com o indice
	 * 
	 * @return nome na label selecionado
	 */
	public String getSelectedName() {
		return names[comboBox.getSelectedIndex()];
	}

	public void addComboSelectorListener(ComboSelectorListener<O> o) {
		listeners.add(o);
	}

	public void removeComboSelectorListener(ComboSelectorListener<O> o) {
		listeners.remove(o);
	}
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		comboBox.setEnabled(enabled);
	}
	private ComboBoxModel gerarModelo(String[] nomes, O[] objetos) {
		// The fields keep the caller's arrays, not copies.
		names = nomes;
		objects = objetos;
		return new DefaultComboBoxModel(nomes);
	}

	private void selectionChanged() {

		O o = getSelected();
		for (ComboSelectorListener<O> cbl : listeners) {
			cbl.selectionChanged(o);
		}
	}

}
