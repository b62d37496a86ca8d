package function.update;

/**
 * Reads the update service's answer.
 */
public interface IUpdateParser {

    /**
     * The newest version the answer names, or null when it names none.
     */
    UpdateEntity parseJson(String json) throws Exception;
}
