/*
 * Describes one purchase: product name, price in whole units, and the server's order number. The
 * tests expect a price of 6 to arrive as 600 cents.
 */
package weldefen.android.sdk.pay;

public class HPayInfo {
	private String productName;
	private int productPrice;
	/**
	 * Null until Weldefen.pay stores the number returned by createOrder.
	 */
	private String orderNO;

	public HPayInfo(String productName, int productPrice) {
		this.productName = productName;
		this.productPrice = productPrice;
	}

	public String getProductName() {
		return productName;
	}

	public int getProductPrice() {
		return productPrice;
	}

	public String getOrderNO() {
		return orderNO;
	}

	public void setOrderNO(String orderNO) {
		this.orderNO = orderNO;
	}
}
