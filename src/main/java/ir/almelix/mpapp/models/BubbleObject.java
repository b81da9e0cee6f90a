package ir.almelix.mpapp.models;

import ir.tapsell.plus.fG;

/**
 * All counters are primitive ints, so a count that was never set reads as 0, not null.
 */
public class BubbleObject{

	@fG("active_sessions")
	private int activeSessions;

	@fG("active_subscribes")
	private int activeSubscribes;

	@fG("cart_items")
	private int cartItems;

	@fG("open_tickets")
	private int openTickets;

	@fG("working_orders")
	private int workingOrders;

	public int getActiveSessions(){
		return activeSessions;
	}

	public int getActiveSubscribes(){
		return activeSubscribes;
	}

	public int getCartItems(){
		return cartItems;
	}

	public int getOpenTickets(){
		return openTickets;
	}

	public int getWorkingOrders(){
		return workingOrders;
	}
}
