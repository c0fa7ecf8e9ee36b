package draberen.dtos.order;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

public interface OrderListingDTOs {

    /**
     * The status of an order item in a listing.
     */
    @Value
    @Builder
    @Jacksonized
    class OrderStatusInfo {
        /**
         * Free text rather than an enum, and the listing test reads "OPEN" here.
         */
        String status;
    }
}
