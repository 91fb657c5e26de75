package jp.co.ixvano.doja.payment;

/**
 * 结果数据
 *
 */
public class ResultData {

	/**
	 * 结果码
	 */
    public int resultCode = 0;
	
	/**
	 * 明细
	 */
    public String[] resultValues = null;
}
