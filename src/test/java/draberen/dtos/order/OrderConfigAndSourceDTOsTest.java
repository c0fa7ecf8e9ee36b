/*
 * Checks how Jackson reads the order edit config and its editable-state response. It also checks
 * the OrderSource enum: its JSON form, its default, and the source types each constant allows.
 * Finally, a list of per-factory sources must round-trip.
 */
package draberen.dtos.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fasterxml.jackson.databind.ObjectMapper;
import draberen.dtos.factory_config.TemplateObjects;
import draberen.dtos.models.Source.SourceType;
import draberen.dtos.order.OrderConfigDTOs.*;
import draberen.dtos.order.OrderSourceDTOs.*;
import java.util.List;
import org.junit.jupiter.api.Test;

class OrderConfigAndSourceDTOsTest {
    ObjectMapper objectMapper = new ObjectMapper();

    @Test
    void readsEditConfigLeavingAbsentFlagNullAndResponseIgnoringUnknownKeys() throws Exception {
        OrderEditableConfig config = objectMapper.readValue(
                "{\"editableFields\": [{\"key\": \"quantity\"}]}", OrderEditableConfig.class);
        assertEquals(List.of(TemplateObjects.FieldKey.builder().key("quantity").build()), config.getEditableFields());
        // With orderEditsEnabled absent, the getter must give null rather than false. So a missing
        // flag can be told apart from a disabled one.
        assertNull(config.getOrderEditsEnabled());

        // The test name treats reason as unknown. Reading must still succeed, and only state is
        // checked.
        OrderConfigEditableResponseDTO response = objectMapper.readValue(
                "{\"state\": \"NON_EDITABLE\", \"reason\": \"locked\"}", OrderConfigEditableResponseDTO.class);
        assertEquals(OrderConfigState.NON_EDITABLE, response.getState());
    }

    @Test
    void writesOrderSourcesAsKeysWithTheirApplicableSourceTypes() throws Exception {
        // An OrderSource writes as its bare constant name and reads back from that name.
        assertEquals("\"PLANI8\"", objectMapper.writeValueAsString(OrderSource.PLANI8));
        assertEquals(OrderSource.PLANI8, objectMapper.readValue("\"PLANI8\"", OrderSource.class));
        assertEquals(OrderSource.BA_APP, OrderSource.getDefaultOrderSource());

        // List equality fixes both contents and order. BA_APP allows every SourceType except
        // EXTERNAL_INTEGRATION, in declaration order. INTERNAL_SERVICE_EVENTS is the one type all
        // three sources allow.
        assertEquals(List.of(SourceType.BA_APP, SourceType.ORDER_SHEET, SourceType.PLAN_SHEET,
                SourceType.INTERNAL_SERVICE_EVENTS, SourceType.SUPPORT_TEAM, SourceType.SYSTEM),
                OrderSource.getApplicableSourceTypesByOrderSource(OrderSource.BA_APP));
        assertEquals(List.of(SourceType.EXTERNAL_INTEGRATION, SourceType.INTERNAL_SERVICE_EVENTS),
                OrderSource.getApplicableSourceTypesByOrderSource(OrderSource.EXTERNAL_INTEGRATION));
        assertEquals(List.of(SourceType.INTERNAL_SERVICE_EVENTS),
                OrderSource.getApplicableSourceTypesByOrderSource(OrderSource.PLANI8));

        // Two factories with different sources; the round trip must keep both entries and their
        // order.
        FactoryWiseOrderSource factoryWise = FactoryWiseOrderSource.builder()
                .factoryWiseOrderSource(List.of(
                        OrderSourceByFactory.builder().factoryId("F1").orderSource(OrderSource.PLANI8).build(),
                        OrderSourceByFactory.builder().factoryId("F2").orderSource(OrderSource.BA_APP).build()))
                .build();
        assertEquals(factoryWise, objectMapper.readValue(
                objectMapper.writeValueAsString(factoryWise), FactoryWiseOrderSource.class));
    }
}
