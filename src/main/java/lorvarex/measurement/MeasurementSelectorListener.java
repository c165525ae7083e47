package lorvarex.measurement;

/**
 * Define um listener para os eventos de mudança de escala e do valor por {JMeasurementSelector}.
 */
public interface MeasurementSelectorListener {
	
	/**
	 * Evento de mudança de valor ou escala no seletor de medidas.
	 */
	public void measurementChanged(double measurement);
}
