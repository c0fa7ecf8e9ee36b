/*
 * Checks that the delete-order request and response types survive Jackson reading and writing.
 * JUnit builds a fresh instance for each test, so the shared fixtures are rebuilt every time. They
 * give a SYSTEM source, one base id, one error, one item of each identifier kind, and a request by
 * item id. The tests read requests whose item shape follows deleteOrderType, check the keys and
 * key order of a written request, and expect exceptions for a bad type or a missing key. They also
 * round-trip all three response shapes.
 */
package draberen.dtos.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import draberen.dtos.models.Source;
import draberen.dtos.order.DeleteOrderDTOs.*;
import java.util.List;
import org.junit.jupiter.api.Test;

class DeleteOrderDTOsTest {
    ObjectMapper objectMapper = new ObjectMapper();
    Source system = Source.builder().sourceType(Source.SourceType.SYSTEM).build();
    OrderIdDefinitions.BaseOrderItemId baseId = OrderIdDefinitions.BaseOrderItemId.builder().id("B1").build();
    OrderValidationDTOs.OrderItemError error = OrderValidationDTOs.OrderItemError.builder().message("shipped").build();
    DeleteOrderItemIdDTO itemIdDTO = DeleteOrderItemIdDTO.builder()
            .orderItemDataHash(OrderDTOs.OrderItemDataHash.builder().hash("h1").build()).build();
    DeleteOrderShippableIdDTO shippableIdDTO = DeleteOrderShippableIdDTO.builder()
            .orderShippableId(OrderDTOs.OrderShippableId.builder().id("S1").build()).build();
    /**
     * The all-args constructor takes its arguments in the order type, factory id, source, items.
     * The second read in the first test must equal this request.
     */
    DeleteOrderRequest request = new DeleteOrderRequest(DeleteOrderType.ORDER_ITEM_ID, "F1", system, List.of(itemIdDTO));
    /**
     * These come from the DeleteOrderDTOs constants. The write test expects exactly these keys in
     * this order, and the rejection test removes each one in turn.
     */
    List<String> keys = List.of(DeleteOrderDTOs.DELETE_ORDER_TYPE, DeleteOrderDTOs.FACTORY_ID, DeleteOrderDTOs.SOURCE,
            DeleteOrderDTOs.ORDER_ITEMS);

    @Test
    void readsRequestItemsOfTheTypeThatDeleteOrderTypeNames() throws Exception {
        // The keys arrive in a different order from the written one, and the item holds only
        // orderShippableId. A match shows that items are read as the kind deleteOrderType names.
        DeleteOrderRequest byShippableId = objectMapper.readValue("""
                {"orderItems": [{"orderShippableId": {"id": "S1"}}], "source": {"sourceType": "SYSTEM"},
                 "factoryId": "F1", "deleteOrderType": "ORDER_SHIPPABLE_ID"}""", DeleteOrderRequest.class);
        assertEquals(new DeleteOrderRequest(DeleteOrderType.ORDER_SHIPPABLE_ID, "F1", system, List.of(shippableIdDTO)),
                byShippableId);

        // This is the same check with an item keyed by orderItemDataHash, and the result must
        // equal the shared request.
        DeleteOrderRequest byItemId = objectMapper.readValue("""
                {"deleteOrderType": "ORDER_ITEM_ID", "factoryId": "F1", "source": {"sourceType": "SYSTEM"},
                 "orderItems": [{"orderItemDataHash": {"hash": "h1"}}]}""", DeleteOrderRequest.class);
        assertEquals(request, byItemId);
    }

    @Test
    void writesRequestUnderTheInterfaceKeysAndReadsItBack() throws Exception {
        String json = objectMapper.writeValueAsString(request);
        // Jackson reads an untyped object into a LinkedHashMap, which keeps key order. So this
        // compares both which keys are written and in what order.
        assertEquals(keys, List.copyOf(objectMapper.readValue(json, java.util.Map.class).keySet()));
        assertEquals(request, objectMapper.readValue(json, DeleteOrderRequest.class));
    }

    @Test
    void rejectsInexactDeleteOrderTypeAndMissingKeys() {
        // One value differs from a type name only in case and the other is a name the test expects
        // to be refused. Both must fail rather than map to a type.
        for (String deleteOrderType : List.of("order_item_id", "ORDER_ID")) {
            // put overwrites only the type key of the written request, so the other keys stay
            // valid and the type alone is at fault.
            ObjectNode node = objectMapper.<ObjectNode>valueToTree(request).put(DeleteOrderDTOs.DELETE_ORDER_TYPE, deleteOrderType);
            assertThrows(IllegalArgumentException.class, () -> objectMapper.treeToValue(node, DeleteOrderRequest.class));
        }
        // Each required key removed on its own must raise NullPointerException. The key is passed
        // as the assertion message, so a failure names the key that was missing.
        for (String key : keys) {
            // A fresh tree is built on each pass, so only one key is missing at a time.
            ObjectNode node = objectMapper.valueToTree(request);
            node.remove(key);
            assertThrows(NullPointerException.class, () -> objectMapper.treeToValue(node, DeleteOrderRequest.class), key);
        }
    }

    @Test
    void writesDeleteResponsesAndReadsThemBack() throws Exception {
        // The by-shippable-id response holds one error, a success flag and one update at version
        // 2. It must read back equal to itself.
        DeleteOrderByShippableIdResponse byShippableId = DeleteOrderByShippableIdResponse.builder()
                .orderItemErrors(List.of(error))
                .updateSuccessful(true)
                .orderUpdateDTO(List.of(OrderUpdateDTOs.OrderUpdateDTO.builder()
                        .versionedOrderItemId(OrderIdDefinitions.VersionedOrderItemId.builder()
                                .baseOrderItemId(baseId).version(2).build())
                        .build()))
                .build();
        assertEquals(byShippableId, objectMapper.readValue(
                objectMapper.writeValueAsString(byShippableId), DeleteOrderByShippableIdResponse.class));

        // There are two item responses: a FAILURE carrying an item-id item and one error, and a
        // SUCCESS carrying a shippable-id item and an empty error list.
        DeleteOrderResponse response = DeleteOrderResponse.builder()
                .orderItemResponses(List.of(DeleteOrderItemResponse.builder()
                        .orderItemDTO(itemIdDTO).orderItemErrors(List.of(error))
                        .status(OrderRequestDTOs.Status.FAILURE).build(),
                        DeleteOrderItemResponse.builder()
                        .orderItemDTO(shippableIdDTO).orderItemErrors(List.of())
                        .status(OrderRequestDTOs.Status.SUCCESS).build()))
                .build();
        assertEquals(response, objectMapper.readValue(objectMapper.writeValueAsString(response), DeleteOrderResponse.class));
        // Besides the round trip, the written tree is compared with exact JSON. Each orderItemDTO
        // must be written as just its own identifier key, with nothing added, and an empty error
        // list must stay as an empty array.
        assertEquals(objectMapper.readTree("""
                {"orderItemResponses": [{"orderItemDTO": {"orderItemDataHash": {"hash": "h1"}},
                  "orderItemErrors": [{"message": "shipped"}], "status": "FAILURE"},
                 {"orderItemDTO": {"orderShippableId": {"id": "S1"}}, "orderItemErrors": [], "status": "SUCCESS"}]}"""),
                objectMapper.valueToTree(response));
    }

    @Test
    void readsDeleteByBaseIdsRequestAndRoundTripsItsResponse() throws Exception {
        // The keys are out of order, and source must read into a value equal to the fixture built
        // by the builder.
        DeleteOrdersByBaseIdsRequest request = objectMapper.readValue("""
                {"factoryId": "F1", "baseOrderItemIds": [{"id": "B1"}], "source": {"sourceType": "SYSTEM"}}""",
                DeleteOrdersByBaseIdsRequest.class);
        assertEquals(DeleteOrdersByBaseIdsRequest.builder()
                .factoryId("F1").baseOrderItemIds(List.of(baseId)).source(system).build(), request);

        // Errors in this response are plain strings, unlike the OrderItemError objects used in the
        // other responses.
        DeleteOrdersByBaseIdsResponse response = DeleteOrdersByBaseIdsResponse.builder()
                .deleteOrderResponse(List.of(DeleteOrdersByBaseIdResponse.builder()
                        .baseId(baseId).producedQuantity(5).orderItemErrors(List.of("already produced"))
                        .status(OrderRequestDTOs.Status.FAILURE).build()))
                .build();
        assertEquals(response, objectMapper.readValue(
                objectMapper.writeValueAsString(response), DeleteOrdersByBaseIdsResponse.class));
    }
}
