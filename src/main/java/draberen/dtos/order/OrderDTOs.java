package draberen.dtos.order;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;
import draberen.dtos.factory_config.TemplateObjects;

public interface OrderDTOs {

    @Value
    @Builder
    @Jacksonized
    class OrderShippableId {
        String id;
    }

    @Value
    @Builder
    @Jacksonized
    class OrderItemDataHash {
        String hash;
    }

    /**
     * One order field: the key that names it and its value.
     */
    @Value
    @Builder
    @Jacksonized
    class OrderFieldDTO<T> {
        TemplateObjects.FieldKey fieldKey;
        /**
         * Holds whatever JSON value appears, such as the string "S-9" or the number 12.5 in the
         * listing test.
         */
        T value;
    }
}
