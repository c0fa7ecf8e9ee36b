package draberen.dtos.factory_config;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

public interface TemplateObjects {

    /**
     * The key that names an order field.
     */
    @Value
    @Builder
    @Jacksonized
    class FieldKey {
        /**
         * Written as {"key": ...}, for example "quantity" or "style" in the tests.
         */
        String key;
    }
}
