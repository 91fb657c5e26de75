/*
 * Holds billing enums whose fromOrdinal turns an int into a constant, mapping out-of-range values
 * to a fallback: PurchaseState falls back to CANCELED and ResponseCode to RESULT_ERROR.
 */
package ralrarex.android.billing;

public class Consts
{
	public enum PurchaseState
	{
		PURCHASED, CANCELED, REFUNDED;

		// Converts from an ordinal value to the PurchaseState
		public static PurchaseState fromOrdinal(int orderdinal)
		{
			PurchaseState[] values = PurchaseState.values();

			if (orderdinal < 0 || orderdinal >= values.length)
			{
				return CANCELED;
			}

			return values[orderdinal];
		}
	}

	public enum ResponseCode
	{
		RESULT_OK,
		RESULT_USER_CANCELED,
		RESULT_SERVICE_UNAVAILABLE,
		RESULT_BILLING_UNAVAILABLE,
		RESULT_ITEM_UNAVAILABLE,
		RESULT_DEVELOPER_ERROR,
		RESULT_ERROR;

		// Converts from an ordinal value to the ResponseCode
		public static ResponseCode fromOrdinal(int orderdinal)
		{
			ResponseCode[] values = ResponseCode.values();

			// There are seven codes, so any ordinal outside 0 to 6, such as 7 or -1, becomes
			// RESULT_ERROR.
			if (orderdinal < 0 || orderdinal >= values.length)
				return RESULT_ERROR;

			return values[orderdinal];
		}
	}

	public static long requestId = -1;
}
