package lorvarex.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * 
 * 
 * representa um arranjo com pesos diferentes para linhas e colunas
 * distribuindo-se de acordo com estes pesos num formato repartivel
 * 
 *
 */
public class WeightedGridLayout implements LayoutManager {
	/**
	 * Spacing is added only between cells, never before the first or after the last.
	 */
	protected int spacing_x;
	protected int spacing_y;

	/**
	 * Null means that dimension is derived from the component count, and every cell in it then
	 * weighs 1.
	 */
	protected double[] col_weights;
	protected double[] row_weights;
	/**
	 * Weights below this are raised to it when sizing components, but never when splitting space
	 * in layoutContainer.
	 */
	protected double weight_limit;

	// volateis durante uma chamada de layout
	protected int component_count;
	/**
	 * Rewritten by every calculateGridSize call and read right after it within the same tree lock.
	 */
	protected int actual_rows;
	protected int actual_cols;

	/**
	 * construtor padrao
	 */
	public WeightedGridLayout() {
		this(0, 0, 0, 0);
	}

	/**
	 * linhas colunas definidas
	 * 
	 * @param rows
	 *            numero de linhas
	 * @param cols
	 *            numero de colunas
	 */
	public WeightedGridLayout(int rows, int cols) {
		this(rows, cols, 0, 0);
	}

	/**
	 * fixa todos os valores
	 * 
	 * @param rows
	 *                numero de linhas
	 * @param cols
	 *                numero de colunas
	 * @param spacing_x
	 *                espaco entre colunas
	 * @param spacing_y
	 *                espaco entre linhas
	 */
	public WeightedGridLayout(int rows, int cols, int spacing_x, int spacing_y) {
		// seta pra zero linhas e colunas negativas
		if (rows < 0)
			rows = 0;
		if (cols < 0)
			cols = 0;

		this.spacing_x = spacing_x;
		this.spacing_y = spacing_y;

		// inicializa todos os pesos com 1
		if (rows > 0) {
			row_weights = new double[rows];
			for (int r = 0; r < rows; r++)
				row_weights[r] = 1.0;
		}
		if (cols > 0) {
			col_weights = new double[cols];
			for (int r = 0; r < cols; r++)
				col_weights[r] = 1.0;
		}

		// define limite de peso a ser levado a sério
		weight_limit = 1.0;
	}

	/**
	 * @return the rows
	 */
	public int getRows() {
		if (row_weights != null)
			return row_weights.length;
		else
			return 0;
	}

	/**
	 * @param rows
	 *                the rows to set
	 */
	public void setRows(int rows) {
		// Any call discards custom weights, so set counts before weights.
		if (rows > 0) {
			// reinicia todos os pesos com 1
			row_weights = new double[rows];
			for (int r = 0; r < rows; r++)
				row_weights[r] = 1.0;
		} else
			row_weights = null;
	}

	/**
	 * @return the cols
	 */
	public int getColumns() {
		if (col_weights != null)
			return col_weights.length;
		else
			return 0;
	}

	/**
	 * @param cols
	 *                the cols to set
	 */
	public void setColumns(int cols) {
		if (cols > 0) {
			// reinicia todos os pesos com 1
			col_weights = new double[cols];
			for (int r = 0; r < cols; r++)
				col_weights[r] = 1.0;
		} else
			col_weights = null;
	}

	/**
	 * @return the spacing_x
	 */
	public int getSpacingX() {
		return spacing_x;
	}

	/**
	 * @param spacing_x
	 *                the spacing_x to set
	 */
	public void setSpacingX(int spacing_x) {
		this.spacing_x = spacing_x;
	}

	/**
	 * @return the spacing_y
	 */
	public int getSpacingY() {
		return spacing_y;
	}

	/**
	 * @param spacing_y
	 *                the spacing_y to set
	 */
	public void setSpacingY(int spacing_y) {
		this.spacing_y = spacing_y;
	}

	/**
	 * Metodo que recalcula as linhas colunas e componentes
	 * 
	 * @param parent
	 *                pai do qual o numero de dimensoes será obtido
	 */
	private void calculateGridSize(Container parent) {
		synchronized (this) {
			this.component_count = parent.getComponentCount();
			actual_rows = getRows();
			actual_cols = getColumns();

			// calcula numero de linhas ou colunas caso uma delas seja zero
			if (actual_rows == 0)
				if (actual_cols == 0) {
					actual_rows = 1;
					actual_cols = component_count;
				} else
					actual_rows = (component_count + actual_cols - 1)
							/ actual_cols;
			else if (actual_cols == 0)
				actual_cols = (component_count + actual_rows - 1) / actual_rows;
		}
	}

	/**
	 * Seta o peso de uma coluna (de 0 a n-1)
	 * 
	 * 
	 * @param col
	 *                coluna para ter o peso (de 0 a n-1)
	 * @param weight
	 *                peso para aquela coluna
	 */
	public void setColWeight(int col, double weight) {
		// Ignored when the column count is derived. An index outside 0..n-1 throws.
		if (col_weights != null)
			col_weights[col] = weight;
	}

	/**
	 * Retorna o peso de uma coluna específica
	 * 
	 * @param col
	 *                numero da coluna
	 * @return peso usado
	 */
	private double getColWeight(int col) {
		// Derived columns all weigh 1.
		if (col_weights != null)
			return col_weights[col];
		else
			return 1;
	}

	/**
	 * Seta o peso de uma linha (de 0 a n-1)
	 * 
	 * 
	 * @param row
	 *                linha para ter o peso (de 0 a n-1)
	 * @param weight
	 *                peso para aquela linha
	 */
	public void setRowWeight(int row, double weight) {
		// Ignored when the row count is derived. An index outside 0..n-1 throws.
		if (row_weights != null)
			row_weights[row] = weight;
	}

	/**
	 * Retorna o peso de uma linha específica
	 * 
	 * @param row
	 *                numero da linha
	 * @return peso usado
	 */
	private double getRowWeight(int row) {
		if (row_weights != null)
			return row_weights[row];
		else
			return 1;
	}

	/**
	 * seta o limite de peso à partir do qual o peso é levado em consideracao
	 * com cada componente contribui para esse limite de peso
	 * 
	 * valores abaixo ou iguals a 0 desativam o limite
	 * 
	 * @param limit
	 *                limite de peso
	 */
	public void setWeightLimit(double limit) {
		weight_limit = limit;
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {
	}

	@Override
	public void removeLayoutComponent(Component comp) {
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		synchronized (parent.getTreeLock()) {
			calculateGridSize(parent);
			Insets insets = parent.getInsets();

			// acha os pesos totais
			double total_col_weight = 0;
			double total_row_weight = 0;
			for (int c = 0; c < actual_cols; c++)
				total_col_weight += getColWeight(c);
			for (int r = 0; r < actual_rows; r++)
				total_row_weight += getRowWeight(r);

			// acha o multiplicador requerido por cada componente
			double multiplier_x = 0;
			double multiplier_y = 0;
			for (int c = 0; c < actual_cols; c++)
				for (int r = 0; r < actual_rows; r++) {
					// Row-major order: component i sits in row i / cols, column i % cols.
					int i = (r * actual_cols) + c;
					// celulas vazias na ultima linha
					if (i >= component_count)
						continue;
					Component comp = parent.getComponent(i);
					Dimension d = comp.getPreferredSize();

					// define o mulitplicador de modo normal se nao estiver
					// restraido ou senao em
					// multiplicadores maiores com peso igual ao limite em um dos
					// eixos
					double col_weight = getColWeight(c);
					// A column lighter than the limit is sized as if it had the limit weight, so
					// its component needs a smaller multiplier.
					if (col_weight < weight_limit)
						col_weight = weight_limit;
					double row_weight = getRowWeight(r);
					if (row_weight < weight_limit)
						row_weight = weight_limit;

					// calcula os multiplicadores
					double current_multiplier_x = d.getWidth() / col_weight;
					double current_multiplier_y = d.getHeight() / row_weight;
					if (current_multiplier_x > multiplier_x)
						multiplier_x = current_multiplier_x;
					if (current_multiplier_y > multiplier_y)
						multiplier_y = current_multiplier_y;
				}

			// retorna resposta à partir do multiplicador e somando as bordas e
			// espacamentos
			return new Dimension(insets.left
					+ (int) Math.ceil(multiplier_x * total_col_weight)
					+ ((actual_cols - 1) * spacing_x) + insets.right, insets.top
					+ (int) Math.ceil(multiplier_y * total_row_weight)
					+ ((actual_rows - 1) * spacing_y) + insets.bottom);
		}
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		synchronized (parent.getTreeLock()) {
			calculateGridSize(parent);
			Insets insets = parent.getInsets();

			// acha os pesos totais
			double total_col_weight = 0;
			double total_row_weight = 0;
			for (int c = 0; c < actual_cols; c++)
				total_col_weight += getColWeight(c);
			for (int r = 0; r < actual_rows; r++)
				total_row_weight += getRowWeight(r);

			// acha o multiplicador requerido por cada componente
			double multiplier_x = 0;
			double multiplier_y = 0;
			for (int c = 0; c < actual_cols; c++)
				for (int r = 0; r < actual_rows; r++) {
					int i = (r * actual_cols) + c;
					// celulas vazias na ultima linha
					if (i >= component_count)
						continue;
					Component comp = parent.getComponent(i);
					Dimension d = comp.getMinimumSize();

					// define o mulitplicador de modo normal se nao estiver
					// restraido ou senao em
					// multiplicadores maiores com peso igual ao limite em um dos
					// eixos
					double col_weight = getColWeight(c);
					if (col_weight < weight_limit)
						col_weight = weight_limit;
					double row_weight = getRowWeight(r);
					if (row_weight < weight_limit)
						row_weight = weight_limit;

					// calcula os multiplicadores
					double current_multiplier_x = d.getWidth() / col_weight;
					double current_multiplier_y = d.getHeight() / row_weight;
					if (current_multiplier_x > multiplier_x)
						multiplier_x = current_multiplier_x;
					if (current_multiplier_y > multiplier_y)
						multiplier_y = current_multiplier_y;
				}

			// retorna resposta à partir do multiplicador e somando as bordas e
			// espacamentos
			return new Dimension(insets.left
					+ (int) Math.ceil(multiplier_x * total_col_weight)
					+ ((actual_cols - 1) * spacing_x) + insets.right, insets.top
					+ (int) Math.ceil(multiplier_y * total_row_weight)
					+ ((actual_rows - 1) * spacing_y) + insets.bottom);
		}
	}

	@Override
	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			boolean left_to_right = parent.getComponentOrientation()
					.isLeftToRight();
			Insets insets = parent.getInsets();
			calculateGridSize(parent);

			// If there are no components, do nothing.
			if (component_count == 0)
				return;

			// acha os pesos totais
			double total_col_weight = 0;
			double total_row_weight = 0;
			for (int c = 0; c < actual_cols; c++)
				total_col_weight += getColWeight(c);
			for (int r = 0; r < actual_rows; r++)
				total_row_weight += getRowWeight(r);

			// subtrai espacos de borda e entre colunas do tamanho disponivel
			int width = parent.getWidth() - (insets.left + insets.right);
			int height = parent.getHeight() - (insets.top + insets.bottom);
			width -= (actual_cols - 1) * spacing_x;
			height -= (actual_rows - 1) * spacing_y;

			// distribui o espaco entre linhas e colunas de acordo com peso
			double accumulated_row_weight = 0;
			int i = 0;
			for (int r = 0; r < actual_rows; r++) {

				double accumulated_col_weight = 0;
				double next_row_weight = getRowWeight(r);
				// Both edges come from the accumulated weight, so rounding never adds up and the
				// rows fill the height exactly. E.g. height 100, three equal rows: edges 0, 33,
				// 66, 100 give heights 33, 33, 34.
				int y = (int) (height * accumulated_row_weight / total_row_weight);
				accumulated_row_weight += next_row_weight;
				int row_height = (int) (height * accumulated_row_weight / total_row_weight)
						- y;
				// Applied after the proportional split because spacing was removed from height
				// beforehand.
				y += insets.top + (r * spacing_y);

				for (int c = 0; c < actual_cols; c++)
					if (i < component_count) {
						double next_col_weight = getColWeight(c);
						// The column boundary is recomputed from zero for each row, the same way
						// as rows.
						int x = (int) (width * accumulated_col_weight / total_col_weight);
						accumulated_col_weight += next_col_weight;
						int col_width = (int) (width * accumulated_col_weight / total_col_weight)
								- x;
						x += insets.left + (c * spacing_x);

						// seta x(horizontal) de acordo coma orientacao dos
						// componentes
						if (!left_to_right)
							x = parent.getWidth() - insets.right + insets.left - x - col_width;

						// adiciona o componente com os valores ajustados
						Component comp = parent.getComponent(i);
						comp.setBounds(x, y, col_width, row_height);
						i++;
					}
			}
		}
	}
}
