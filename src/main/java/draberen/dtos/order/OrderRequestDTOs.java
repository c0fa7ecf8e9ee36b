package draberen.dtos.order;

public interface OrderRequestDTOs {

    /**
     * The outcome of a request for one item.
     */
    enum Status {
        /**
         * Written by name, and each delete item response carries exactly one.
         */
        SUCCESS,
        FAILURE,
    }
}
