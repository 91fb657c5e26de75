package install.util;

/**
 * 扩展整型
 *
 */
public final class ExInt extends ExNumber {

	/**
	 * 构造器.
	 */
	public ExInt() {
		super(0);
	}

	/**
	 * 构造器.
	 *
	 * @param o_value 初始值
	 */
	public ExInt(int o_value) {
		super(o_value);
	}

	/**
	 * 获得数值.
	 *
	 * @return 数值
	 */
	public final int getValue2() {
		// Narrows the stored long to int; this class only ever stores int values.
		return (int) super.getValue();
	}
}
