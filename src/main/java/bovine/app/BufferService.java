/*
 * Empty Spring service bean with no fields or methods.
 */
package bovine.app;

import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Service
@Component
public class BufferService {
}
