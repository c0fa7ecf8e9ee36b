/*
 * Immutable value types for order edit settings, which Jackson builds through their Lombok
 * builders: one lists the template fields that may be edited along with an on/off flag, and a
 * response carries a two-state enum.
 */
package draberen.dtos.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;
import draberen.dtos.factory_config.TemplateObjects;

public interface OrderConfigDTOs {

    @Value
    @Builder
    @Jacksonized
    @AllArgsConstructor
    class OrderEditableConfig {
        List<TemplateObjects.FieldKey> editableFields;
        /**
         * A boxed Boolean, so it stays null when the builder or the JSON never sets it.
         */
        Boolean orderEditsEnabled;
    }

    enum OrderConfigState {
        EDITABLE,
        NON_EDITABLE,
    }

    @Value
    @Builder
    @Jacksonized
    @JsonIgnoreProperties(ignoreUnknown = true)
    class OrderConfigEditableResponseDTO {
        /**
         * Unknown JSON properties are skipped, so a payload may carry more than this state.
         */
        OrderConfigState state;
    }
}
