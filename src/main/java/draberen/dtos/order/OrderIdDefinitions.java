/*
 * Holds immutable order item ids: a base id as a string, and a versioned id that pairs a base id
 * with a version.
 */
package draberen.dtos.order;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

public interface OrderIdDefinitions {

    @Value
    @Builder
    @Jacksonized
    class BaseOrderItemId {
        String id;
    }

    /**
     * A base order item id at one version.
     */
    @Value
    @Builder
    @Jacksonized
    class VersionedOrderItemId {
        BaseOrderItemId baseOrderItemId;
        /**
         * This is a primitive int, so when version is absent from the JSON it reads as 0.
         */
        int version;
    }
}
