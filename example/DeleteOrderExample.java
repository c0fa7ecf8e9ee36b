import com.fasterxml.jackson.databind.ObjectMapper;
import draberen.dtos.order.DeleteOrderDTOs;

/** Reads a delete-order request from standard input, prints it, and writes it back as JSON. */
public class DeleteOrderExample {
    public static void main(String[] args) throws Exception {
        ObjectMapper objectMapper = new ObjectMapper();
        // Jackson reads the whole request here, so a request missing any of its four keys fails
        // before anything prints.
        DeleteOrderDTOs.DeleteOrderRequest request =
                objectMapper.readValue(System.in, DeleteOrderDTOs.DeleteOrderRequest.class);
        System.out.println(request);
        System.out.println(objectMapper.writeValueAsString(request));
    }
}
