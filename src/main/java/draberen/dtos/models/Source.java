/*
 * Labels a request with the kind of place it came from, as one SourceType value that Jackson reads
 * and writes through the builder.
 */
package draberen.dtos.models;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

/**
 * Where a request comes from.
 */
@Value
@Builder
@Jacksonized
public class Source {
    SourceType sourceType;

    public enum SourceType {
        BA_APP,
        ORDER_SHEET,
        PLAN_SHEET,
        INTERNAL_SERVICE_EVENTS,
        SUPPORT_TEAM,
        SYSTEM,
        EXTERNAL_INTEGRATION,
    }
}
