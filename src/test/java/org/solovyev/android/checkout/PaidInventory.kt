/*
 * Holds one in-app product whose single purchase is parsed from JSON carrying the given sku, with
 * time and state zero.
 */
package org.solovyev.android.checkout

/** What Checkout reports once the in-app product is bought: the test's own call, no billing. */
fun paidInventory(sku: String): Inventory.Products = Inventory.Products().apply {
    add(Inventory.Product(ProductTypes.IN_APP, true).apply {
        setPurchases(listOf(Purchase.fromJson("{\"productId\":\"$sku\",\"purchaseTime\":0,\"purchaseState\":0}", "")))
    })
}
