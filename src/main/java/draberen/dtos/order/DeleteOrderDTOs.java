/*
 * Defines the JSON request and response shapes for deleting order items, either by item key or by
 * base ids, as immutable Lombok value classes. Most classes are read through a builder whose
 * methods carry the bare field names. A delete request is instead read by
 * DeleteOrderRequestDeserializer, which reads deleteOrderType first and uses it to choose the
 * element class for orderItems. Items typed only by the marker interface are told apart by
 * DeleteOrderItemDTODeserializer, which looks for an orderShippableId key.
 */
package draberen.dtos.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.io.IOException;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.SneakyThrows;
import lombok.Value;
import lombok.val;
import draberen.dtos.models.Source;

/**
 * DTOs related to deleting orders, including a custom JSON deserializer for delete requests.
 */
public interface DeleteOrderDTOs {
    /**
     * A request's deleteOrderType text must match one of these names exactly, since the request
     * deserializer resolves it with valueOf, which throws IllegalArgumentException for any other
     * text, including a difference in case.
     */
    enum DeleteOrderType {
        ORDER_SHIPPABLE_ID, ORDER_ITEM_ID
    }

    String DELETE_ORDER_TYPE = "deleteOrderType", ORDER_ITEMS = "orderItems",
            SOURCE = "source", FACTORY_ID = "factoryId";

    /**
     * Field order matters: the all-args constructor called at the end of
     * DeleteOrderRequestDeserializer takes type, factory id, source and items in this order.
     */
    @Value
    @AllArgsConstructor
    @JsonDeserialize(using = DeleteOrderRequestDeserializer.class)
    class DeleteOrderRequest {
        @JsonProperty(DELETE_ORDER_TYPE)
        DeleteOrderType deleteOrderType;
        @JsonProperty(FACTORY_ID)
        String factoryId;
        @JsonProperty(SOURCE)
        Source source;
        // The element type of this list is determined by deleteOrderType
        @JsonProperty(ORDER_ITEMS)
        List<DeleteOrderItemDTO> orderItems;
    }

    @Value
    @Builder
    @JsonDeserialize(builder = DeleteOrderShippableIdDTO.DeleteOrderShippableIdDTOBuilder.class)
    class DeleteOrderShippableIdDTO implements DeleteOrderItemDTO {
        OrderDTOs.OrderShippableId orderShippableId;

        /**
         * Left empty so Lombok fills it in; with withPrefix empty, a JSON key such as
         * orderShippableId feeds the builder method of that same name.
         */
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class DeleteOrderShippableIdDTOBuilder {}
    }

    @Value
    @Builder
    @JsonDeserialize(builder = DeleteOrderItemIdDTO.DeleteOrderItemIdDTOBuilder.class)
    class DeleteOrderItemIdDTO implements DeleteOrderItemDTO {
        OrderDTOs.OrderItemDataHash orderItemDataHash;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class DeleteOrderItemIdDTOBuilder {}
    }

    /**
     * Marker type for the two item shapes. New shapes also need a constant in DeleteOrderType and
     * a branch in each deserializer.
     */
    @JsonDeserialize(using = DeleteOrderItemDTODeserializer.class)
    interface DeleteOrderItemDTO {}

    /**
     * Reads an item that is typed only as DeleteOrderItemDTO, such as a response's orderItemDTO, as
     * the shape whose key it holds.
     */
    class DeleteOrderItemDTODeserializer extends JsonDeserializer<DeleteOrderItemDTO> {
        @Override
        public DeleteOrderItemDTO deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
            // The whole object is read into a tree so its keys can be checked before a class is
            // chosen.
            final JsonNode node = p.getCodec().readTree(p);
            // Example: {"orderShippableId": {...}} gives DeleteOrderShippableIdDTO, while
            // {"orderItemDataHash": {...}} or even {} gives DeleteOrderItemIdDTO, since only the
            // presence of orderShippableId is tested.
            final Class<? extends DeleteOrderItemDTO> itemType =
                    node.has("orderShippableId") ? DeleteOrderShippableIdDTO.class : DeleteOrderItemIdDTO.class;
            return p.getCodec().treeToValue(node, itemType);
        }
    }

    class DeleteOrderRequestDeserializer extends JsonDeserializer<DeleteOrderRequest> {
        /**
         * A separately built mapper with default settings reads source and the items, not the
         * codec of the calling parser, so options configured on that codec do not apply to these
         * parts.
         */
        ObjectMapper objectMapper = new ObjectMapper();
        /**
         * One element type per request type, so items are bound to that class directly and never
         * pass through the key check in DeleteOrderItemDTODeserializer.
         */
        TypeReference<List<DeleteOrderShippableIdDTO>> shippableIdItemsRef = new TypeReference<>(){};
        TypeReference<List<DeleteOrderItemIdDTO>> itemIdItemsRef = new TypeReference<>(){};

        @SneakyThrows
        @Override
        public DeleteOrderRequest deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
            final JsonNode node = p.getCodec().readTree(p);

            // node.get returns null for a missing key, so a request without deleteOrderType,
            // factoryId, source or orderItems ends here or below with a NullPointerException
            // rather than a Jackson error.
            final String deleteOrderTypeString = node.get(DELETE_ORDER_TYPE).asText();
            final String factoryId = node.get(FACTORY_ID).asText();

            // traverse turns the subtree back into a parser so the separate mapper can bind it
            // like a fresh input.
            val source = objectMapper.readValue(node.get(SOURCE).traverse(), Source.class);

            final DeleteOrderType orderType = DeleteOrderType.valueOf(deleteOrderTypeString);
            val orderItemsTraverse = node.get(ORDER_ITEMS).traverse();
            final List<DeleteOrderItemDTO> orderItems;

            // Example: ORDER_ITEM_ID reads every element of orderItems as DeleteOrderItemIdDTO,
            // whatever keys those elements hold.
            switch (orderType) {
                case ORDER_SHIPPABLE_ID:
                    orderItems = objectMapper.readValue(orderItemsTraverse, shippableIdItemsRef);
                    break;
                case ORDER_ITEM_ID:
                    orderItems = objectMapper.readValue(orderItemsTraverse, itemIdItemsRef);
                    break;
                default:
                    throw new Exception("Encountered unsupported orderType: " + deleteOrderTypeString);
            }
            return new DeleteOrderRequest(orderType, factoryId, source, orderItems);
        }
    }

    @Value
    @Builder
    @JsonDeserialize(builder = DeleteOrderResponse.DeleteOrderResponseBuilder.class)
    class DeleteOrderResponse {
        List<DeleteOrderItemResponse> orderItemResponses;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class DeleteOrderResponseBuilder {}
    }

    @Value
    @Builder
    @JsonDeserialize(builder = DeleteOrderItemResponse.DeleteOrderItemResponseBuilder.class)
    class DeleteOrderItemResponse {
        DeleteOrderItemDTO orderItemDTO;
        List<OrderValidationDTOs.OrderItemError> orderItemErrors;
        OrderRequestDTOs.Status status;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class DeleteOrderItemResponseBuilder {}
    }

    @Value
    @Builder
    @JsonDeserialize(builder = DeleteOrderByShippableIdResponse.DeleteOrderByShippableIdResponseBuilder.class)
    class DeleteOrderByShippableIdResponse {
        List<OrderValidationDTOs.OrderItemError> orderItemErrors;
        /**
         * A primitive, so it reads as false when the key is absent; Lombok names its getter
         * isUpdateSuccessful, which Jackson maps back to the property updateSuccessful.
         */
        boolean updateSuccessful;
        List<OrderUpdateDTOs.OrderUpdateDTO> orderUpdateDTO;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class DeleteOrderByShippableIdResponseBuilder {}
    }


    @Value
    @Builder
    @JsonDeserialize(builder = DeleteOrdersByBaseIdsRequest.DeleteOrdersByBaseIdsRequestBuilder.class)
    class DeleteOrdersByBaseIdsRequest {
        String factoryId;
        List<OrderIdDefinitions.BaseOrderItemId> baseOrderItemIds;
        Source source;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class DeleteOrdersByBaseIdsRequestBuilder {}
    }

    @Value
    @Builder
    @JsonDeserialize(builder = DeleteOrdersByBaseIdsResponse.DeleteOrdersByBaseIdsResponseBuilder.class)
    class DeleteOrdersByBaseIdsResponse {
        List<DeleteOrdersByBaseIdResponse> deleteOrderResponse;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class DeleteOrdersByBaseIdsResponseBuilder {}
    }

    @Value
    @Builder
    @JsonDeserialize(builder = DeleteOrdersByBaseIdResponse.DeleteOrdersByBaseIdResponseBuilder.class)
    class DeleteOrdersByBaseIdResponse {
        OrderIdDefinitions.BaseOrderItemId baseId;
        /**
         * Boxed, so it stays null when the JSON omits it instead of defaulting to zero.
         */
        Integer producedQuantity;
        List<String> orderItemErrors;
        OrderRequestDTOs.Status status;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class DeleteOrdersByBaseIdResponseBuilder {}
    }
}
