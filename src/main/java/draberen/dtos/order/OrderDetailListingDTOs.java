/*
 * Immutable listing types, which Jackson builds through their Lombok builders. A response holds
 * the order item rows, the filter metadata it supports and a record count. Each row pairs a
 * versioned item id and a data hash with string-valued fields, auxiliary fields, numeric values, a
 * delivery date kept as plain text, and status info.
 */
package draberen.dtos.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;
import draberen.dtos.models.FilterMetaDTOs;

public interface OrderDetailListingDTOs {

    @Value
    @Builder(toBuilder = true)
    @Jacksonized
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    class DetailedOrderItemDTO {
        OrderIdDefinitions.VersionedOrderItemId versionedOrderItemId;
        OrderDTOs.OrderItemDataHash orderItemDataHash;
        List<OrderDTOs.OrderFieldDTO<String>> orderFields;
        List<OrderDTOs.OrderFieldDTO<String>> auxiliaryFields;
        List<OrderDTOs.OrderFieldDTO<Number>> orderValues;
        String deliveryDate;

        OrderListingDTOs.OrderStatusInfo orderStatusInfo;

    }
    @Value
    @Builder
    @Jacksonized
    @AllArgsConstructor
    class DetailedOrderListingResponse {
        List<DetailedOrderItemDTO> orderItems;
        List<FilterMetaDTOs.FilterMetadata> supportedFilters;
        /**
         * A primitive long, so it is 0 rather than null when never set.
         */
        long totalRecords;
    }
}
