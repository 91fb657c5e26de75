package install.util;

/**
 * 扩展长整型
 *
 */
public final class ExLong extends ExNumber {

	/**
	 * 构造器
	 */
	public ExLong() {
		super(0L);
	}
	
	/**
	 * 获得数值.
	 *
	 * @return 数值
	 */
	public final long getValue3() {
		return (long) super.getValue();
	}
	
	/**
	 * 设置数值.
	 *
	 * @param o_val 数值
	 */
	public final void setValue2(long o_val) {
		// Each set swaps in a fresh SecureLong holder (see ExNumber.setValue).
		super.setValue(o_val);
	}
}
