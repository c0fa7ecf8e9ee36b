package draberen.dtos.models;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

public interface FilterMetaDTOs {

    /**
     * One filter that a listing supports, named by its key.
     */
    @Value
    @Builder
    @Jacksonized
    class FilterMetadata {
        /**
         * Written as {"key": "buyer"} inside a listing's supportedFilters array.
         */
        String key;
    }
}
