// Stand-in for the billing library's purchase listener (io.sad.monster, name as the app spells
// it). No store is reached here; see dialog/AppPurchase.
package io.sad.monster.callback;

public interface PurchaseListioner {
    void onProductPurchased(String productId, String transactionDetails);

    void displayErrorMessage(String message);

    void onUserCancelBilling();
}
