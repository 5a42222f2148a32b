// Stand-in for the app store's billing service (not a real store; see README, "Stand-ins").
package billing;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;

/**
 * The store's products with their regular prices, in millionths of a US dollar. A product may be
 * on sale (charged less than its regular price) and a purchase is paid only after a test's own
 * calls set them; otherwise every purchase answers unpaid.
 */
public class Billing
{
	public interface PriceListener
	{
		void onPrice(String sku, String formattedPrice, long priceMicros, long chargedMicros, String currencyCode);
	}

	private static final String CURRENCY = "USD";
	private static final HashMap<String, Long> prices = new HashMap<>();
	private static final HashMap<String, Long> sales = new HashMap<>();
	private static boolean paying;

	static
	{
		prices.put("combo_starter", 4_990_000L);
		prices.put("combo_veteran", 9_990_000L);
	}

	/** Answers each product it sells with its price text, regular and charged amounts. */
	public static void queryPrices(Iterable<String> skus, PriceListener listener)
	{
		NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
		format.setCurrency(Currency.getInstance(CURRENCY));
		for (String sku : skus)
		{
			Long price = prices.get(sku);
			if (price != null)
			{
				long charged = sales.getOrDefault(sku, price);
				listener.onPrice(sku, format.format(charged / 1e6), price, charged, CURRENCY);
			}
		}
	}

	/** Whether the purchase was paid: never, unless a test has called setPaying(true). */
	public static boolean purchase(String sku)
	{
		return paying && prices.containsKey(sku);
	}

	/** For tests: charges chargedMicros for the product (null ends the sale). */
	public static void setSale(String sku, Long chargedMicros)
	{
		if (chargedMicros == null)
		{
			sales.remove(sku);
		}
		else
		{
			sales.put(sku, chargedMicros);
		}
	}

	/** For tests: whether purchases are paid. */
	public static void setPaying(boolean paid)
	{
		paying = paid;
	}
}
