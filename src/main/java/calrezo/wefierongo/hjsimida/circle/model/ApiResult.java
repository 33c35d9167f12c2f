/*
 * Bare status code and message of a server reply that carries no other data.
 */
package calrezo.wefierongo.hjsimida.circle.model;

public class ApiResult {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
