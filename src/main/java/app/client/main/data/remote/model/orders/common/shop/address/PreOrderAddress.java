package app.client.main.data.remote.model.orders.common.shop.address;

/** The shop that takes a pre-order: its number, address and icon. */
public record PreOrderAddress(String number, String address, String iconUrl) {
}
