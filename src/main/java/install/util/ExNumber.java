package install.util;

import ralrarex.android.util.SecureLong;

/**
 * 抽象扩展数值.
 *
 */
abstract class ExNumber {

	/**
	 * 保密数值
	 */
	private SecureLong value;
	
	/**
	 * 构造器
	 *
	 * @param o_value 初始值
	 */
	public ExNumber( long o_value ) {
		// Runs in the constructor, so value is never null when a getter runs.
		setValue( o_value );
	}
	
	/**
	 * 获得数值
	 *
	 * @return 数值
	 */
	protected final long getValue() {
		return value.getValue();
	}
	
	/**
	 * 设置数值
	 *
	 * @param o_v 数值
	 */
	protected final void setValue( long o_v ) {
		// A new SecureLong replaces the old one on every write; none is mutated.
		value = new SecureLong( o_v );
	}
	
	/**
	 *
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "" + value.getValue();
	}

}
