package draberen.dtos.order;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

public interface OrderUpdateDTOs {

    /**
     * One update made to an order item, naming the item it changed.
     */
    @Value
    @Builder
    @Jacksonized
    class OrderUpdateDTO {
        /**
         * Names the item together with its version, for example base "B1" at version 2.
         */
        OrderIdDefinitions.VersionedOrderItemId versionedOrderItemId;
    }
}
