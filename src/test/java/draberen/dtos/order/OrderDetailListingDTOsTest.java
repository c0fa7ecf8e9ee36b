/*
 * Checks that a detailed order listing reads from JSON, drops an unknown item key, and writes back
 * the same tree plus a default total. It also checks that toBuilder copies an item without
 * changing the original.
 */
package draberen.dtos.order;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import draberen.dtos.order.OrderDetailListingDTOs.*;
import org.junit.jupiter.api.Test;

class OrderDetailListingDTOsTest {
    ObjectMapper objectMapper = new ObjectMapper();

    @Test
    void readsListingIgnoringUnknownItemKeysAndCopiesItemsWithToBuilder() throws Exception {
        // The tree comparison needs the string value and 12.5 to come back as the same JSON types.
        ObjectNode json = (ObjectNode) objectMapper.readTree("""
                {"orderItems": [{
                   "versionedOrderItemId": {"baseOrderItemId": {"id": "B1"}, "version": 3},
                   "orderItemDataHash": {"hash": "h1"},
                   "orderFields": [{"fieldKey": {"key": "style"}, "value": "S-9"}],
                   "auxiliaryFields": [],
                   "orderValues": [{"fieldKey": {"key": "quantity"}, "value": 12.5}],
                   "deliveryDate": "2026-12-31",
                   "orderStatusInfo": {"status": "OPEN"},
                   "notAField": true}],
                 "supportedFilters": [{"key": "buyer"}]}""");
        DetailedOrderListingResponse listing = objectMapper.treeToValue(json, DetailedOrderListingResponse.class);
        ((ObjectNode) json.get("orderItems").get(0)).remove("notAField");
        // totalRecords is absent from the input but must be written as a long 0. put returns the
        // node, so the expected tree is built in one expression.
        assertEquals(json.put("totalRecords", 0L), objectMapper.valueToTree(listing));

        DetailedOrderItemDTO item = listing.getOrderItems().get(0);
        // Only deliveryDate changes. The next two checks expect every other key to be the same and
        // the original to keep its old date.
        DetailedOrderItemDTO copy = item.toBuilder().deliveryDate("2027-01-15").build();
        assertEquals(objectMapper.<ObjectNode>valueToTree(item).put("deliveryDate", "2027-01-15"),
                objectMapper.valueToTree(copy));
        assertEquals("2026-12-31", item.getDeliveryDate());
    }
}
