package lorvarex.measurement;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.NumberFormatter;

/**
 * Shows a value as a number times a unit factor taken from scales; value always holds the product,
 * so 2.5 shown with factor 1000 means 2500. scales must be ascending, and scale_names must match
 * it index for index, because the combo index picks the factor.
 */
public class JMeasurementSelector extends JPanel {

	private double scales[];						// Unidades de conversão da medida
													//{esta tabela deve estar ordenada em ordem crescente}
	private int current_scale;				// Unidade atual de conversão
	private boolean autoScale;					// Aplica o maior fator com o menor valor permitido
	private double value;							// Valor selecionado de acordo com a grandeza atual
	private boolean forbidZero;					// Impede seleção de valor zero (sobrepõe qualquer outra determinação)
	/**
	 * processEvent sets the combo and the text field itself, which fire events that call it again
	 * on the same thread. synchronized does not block that re-entry, so this flag is what stops
	 * it.
	 */
	private boolean busy = false;					// Esta flag informa ao método principal que ele deve abortar quando houver uma operação de modificação em andamento.

	private List<MeasurementSelectorListener> listeners = new ArrayList<MeasurementSelectorListener>();

	private JLabel lblMessage;
	private JFormattedTextField numberTextBox;
	private JComboBox comboBox;

	/**
	 * Cria um seletor de medidas mínimo, onde não há conversão (adimensional por padrão).
	 */
	public JMeasurementSelector(String medida) {
		this(medida, 0.0, new double[]{1.0}, new String[]{"un."});
	}
	
	/**
	 * Cria um seletor de medidas.
	 */
	public JMeasurementSelector(String medida, double initialValue, double[] scales, String[] scale_names) {
		super();

		this.scales = scales;
		this.forbidZero = true;
		this.autoScale = true;
		this.value = initialValue;
		double displayed_value = value;

		// Determina a escala automaticamente de acordo com o valor informado inicialmente
		current_scale = 0;
		// Picks the largest index whose factor is at or below the value, starting from 0. With
		// scales {1, 1000, 1e6} and 2500, this gives index 1 and shows 2.5.
		if(scales.length > 1) {
			boolean keep_searching = value >= scales[1];
			while(keep_searching) {
				current_scale++;
				if(current_scale+1 < scales.length) {
					keep_searching = value >= scales[current_scale+1];
				}
				else
					keep_searching = false;
			}
			// Calcula o valor a ser mostrado de acordo com a escala selecionada
			displayed_value = value/scales[current_scale];
		}
			
		
		// The English symbols fix '.' as the separator whatever the default locale is, and
		// grouping is off so no separators appear in the text. Six decimals match the 0.000001
		// used for zero.
		DecimalFormat decimalFormat = new DecimalFormat("##0.000000",DecimalFormatSymbols.getInstance(Locale.ENGLISH));
		decimalFormat.setMaximumFractionDigits(6);
		decimalFormat.setGroupingUsed(false);

		NumberFormatter numberFormatter = new NumberFormatter(decimalFormat);

		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[3];
		gridBagLayout.rowHeights = new int[1];
		gridBagLayout.columnWeights = new double[]{0.0, 1.0, 0.0};
		gridBagLayout.rowWeights = new double[]{1.0};
		setLayout(gridBagLayout);

		lblMessage = new JLabel(medida);
		GridBagConstraints gbc_lblMessage = new GridBagConstraints();
		gbc_lblMessage.insets = new Insets(0, 0, 0, 5);
		gbc_lblMessage.gridx = 0;
		gbc_lblMessage.gridy = 0;
		add(lblMessage, gbc_lblMessage);

		numberTextBox = new JFormattedTextField(numberFormatter);
		try {
			numberTextBox.setText(numberFormatter.valueToString(displayed_value));
		} catch (ParseException e) {
			e.printStackTrace(System.err);
		}
		try {
			// Parses the text into the field's value; until then getValue() returns null.
			numberTextBox.commitEdit();
		} catch (ParseException e) {
		}
		numberTextBox.addPropertyChangeListener("value", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				processEvent();
			}
		});
		numberTextBox.setColumns(10);
		GridBagConstraints gbc_numberTextBox = new GridBagConstraints();
		gbc_numberTextBox.insets = new Insets(0, 0, 0, 5);
		gbc_numberTextBox.fill = GridBagConstraints.HORIZONTAL;
		gbc_numberTextBox.gridx = 1;
		gbc_numberTextBox.gridy = 0;
		add(numberTextBox, gbc_numberTextBox);

		comboBox = new JComboBox(scale_names);
		comboBox.setSelectedIndex(current_scale);
		comboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				processEvent();
			}
		});
		GridBagConstraints gbc_comboBox = new GridBagConstraints();
		gbc_comboBox.fill = GridBagConstraints.HORIZONTAL;
		gbc_comboBox.gridx = 2;
		gbc_comboBox.gridy = 0;
		add(comboBox, gbc_comboBox);

		// Runs the same checks as user input, so value matches what the field shows after rounding
		// to six decimals.
		processEvent();
	}


	public void setForbiddingZero(boolean forbid) {
		this.forbidZero = forbid;
	}
	
	public boolean isForbiddingZero() {
		return forbidZero;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// JPanel does not pass its enabled state to its children, so each one is set here.
		lblMessage.setEnabled(enabled);
		numberTextBox.setEnabled(enabled);
		comboBox.setEnabled(enabled);	
	}
	
	public void addMeasurementSelectorListener(MeasurementSelectorListener o) {
		listeners.add(o);
	}

	public void removeFrequencySelectorListener(MeasurementSelectorListener o) {
		listeners.remove(o);
	}

	public double getValue() {
		return value;
	}
	
	/**
	 * Evento de mudança de escala ou valor.
	 */
	private synchronized void processEvent() {
		if(busy)
			return;
		busy = true;
		try {
			numberTextBox.commitEdit();
			// A new unit keeps the typed number and scales it by the new factor: 2.5 moved from
			// 1000 to 1e6 becomes 2,500,000, not 0.0025.
			current_scale = comboBox.getSelectedIndex();
			double current_value = Double.parseDouble(numberTextBox.getValue().toString())*scales[current_scale];
			// Listeners hear only real changes; the same value again does nothing, unless it is a
			// forbidden zero (such as an initial 0), which is replaced below.
			if(current_value != value || (forbidZero && current_value == 0)) {
				boolean value_changed = false;
				int new_scale = current_scale;
				if(autoScale) {
					// Climbs while the value exceeds the next factor: 2,500,000 from index 0 with
					// {1, 1000, 1e6} ends at index 2 and shows 2.5.
					if(new_scale+1 < scales.length) {
						boolean keep_searching = current_value > scales[new_scale + 1];
						while(keep_searching) {
							new_scale++;
							if(new_scale+1 < scales.length)
								keep_searching = current_value > scales[new_scale + 1];
							else
								keep_searching = false;
						}
					}
					// Steps down while the value is below the next lower factor: 500 at index 2
					// ends at index 1 and shows 0.5.
					if(new_scale > 0) {
						boolean keep_searching = current_value < scales[new_scale - 1];
						while(keep_searching) {
							new_scale--;
							if(new_scale > 0)
								keep_searching = current_value < scales[new_scale - 1];
							else
								keep_searching = false;
						}
					}
					if(new_scale != current_scale) {
						value_changed = true;
					}
				}
				// Runs after the unit search and overrides it: zero becomes 0.000001 in the first
				// unit, and the field is rewritten to show it.
				if(forbidZero && current_value == 0) { // Não permite zero
					current_value = 0.000001;
					new_scale = 0;
					value_changed = true;
				}
				// Stored before the write-back; the events that the write-back fires return early
				// on busy.
				value = current_value;
				if(value_changed) {
					double displayed_value = current_value/scales[new_scale];
					current_scale = new_scale;
					comboBox.setSelectedIndex(new_scale);
					numberTextBox.setValue(displayed_value);
				}
				for(MeasurementSelectorListener listener : listeners)
					listener.measurementChanged(current_value);
			}
		} catch (Exception e) {
		}
		// Placed after the catch so the flag clears even when parsing or indexing throws;
		// otherwise every later event would be ignored.
		busy = false;
	}
}
