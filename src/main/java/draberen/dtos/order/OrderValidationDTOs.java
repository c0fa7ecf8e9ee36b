/*
 * Holds one immutable validation error for an order item, carrying only its message.
 */
package draberen.dtos.order;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

public interface OrderValidationDTOs {

    @Value
    @Builder
    @Jacksonized
    class OrderItemError {
        String message;
    }
}
