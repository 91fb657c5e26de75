package jp.co.ixvano.doja.payment;

/**
 * 支付异常
 *
 */
public final class PaymentException extends Exception {

	/**
     * 构造器
	 */
    public PaymentException() {
    }
}
