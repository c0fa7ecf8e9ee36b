/*
 * Defines where an order came from, which source types each origin allows, and builder-made,
 * JSON-bindable holders that pair a factory id with its order origin.
 */
package draberen.dtos.order;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;
import draberen.dtos.models.Source;

public interface OrderSourceDTOs {

  enum OrderSource {
    BA_APP("BA_APP"),
    EXTERNAL_INTEGRATION("EXTERNAL_INTEGRATION"),
    PLANI8("PLANI8");

    private final String key;

    /**
     * Built once in the static block below and wrapped read-only, so callers cannot add or remove
     * mappings.
     */
    private static final Map<OrderSource, List<Source.SourceType>>
        ORDER_SOURCE_TO_APPLICABLE_SOURCE_TYPES_MAP;

    static {
      Map<OrderSource, List<Source.SourceType>> _orderSourceToApplicableSourceTypesMap =
          new HashMap<>();
      _orderSourceToApplicableSourceTypesMap.put(
          BA_APP,
          Arrays.asList(
              Source.SourceType.BA_APP,
              Source.SourceType.ORDER_SHEET,
              Source.SourceType.PLAN_SHEET,
              Source.SourceType.INTERNAL_SERVICE_EVENTS,
              Source.SourceType.SUPPORT_TEAM,
              Source.SourceType.SYSTEM));
      _orderSourceToApplicableSourceTypesMap.put(
          EXTERNAL_INTEGRATION,
          Arrays.asList(
              Source.SourceType.EXTERNAL_INTEGRATION, Source.SourceType.INTERNAL_SERVICE_EVENTS));
      _orderSourceToApplicableSourceTypesMap.put(
          PLANI8, Collections.singletonList(Source.SourceType.INTERNAL_SERVICE_EVENTS));
      // Only the map is wrapped; the lists inside it are handed to every caller of the lookup
      // method.
      ORDER_SOURCE_TO_APPLICABLE_SOURCE_TYPES_MAP =
          Collections.unmodifiableMap(_orderSourceToApplicableSourceTypesMap);
    }

    OrderSource(String key) {
      this.key = key;
    }

    /**
     * Jackson writes each constant as its key string, which here matches the constant name.
     */
    @JsonValue
    @Override
    public String toString() {
      return key;
    }

    public static OrderSource getDefaultOrderSource() {
      return BA_APP;
    }

    public static List<Source.SourceType> getApplicableSourceTypesByOrderSource(
        OrderSource orderSource) {
      // All three constants are mapped, so this returns null only when the argument is null.
      return ORDER_SOURCE_TO_APPLICABLE_SOURCE_TYPES_MAP.get(orderSource);
    }
  }

  /** Utility classes to manage multiple order-sources across multiple factories. */
  @Value
  @Builder
  @Jacksonized
  class FactoryWiseOrderSource {
    /**
     * Holds one entry per factory; nothing here stops two entries from sharing a factory id.
     */
    List<OrderSourceByFactory> factoryWiseOrderSource;
  }

  @Value
  @Builder
  @Jacksonized
  class OrderSourceByFactory {
    String factoryId;

    OrderSource orderSource;
  }
}
