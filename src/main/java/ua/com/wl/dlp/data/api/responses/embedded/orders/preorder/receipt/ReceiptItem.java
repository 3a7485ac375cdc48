package ua.com.wl.dlp.data.api.responses.embedded.orders.preorder.receipt;

/** A line of a pre-order's receipt: the product, how much of it and what it costs. */
public record ReceiptItem(Product product, float count, String price) {
    /** The product of a line. */
    public record Product(int id, String name) {
    }
}
