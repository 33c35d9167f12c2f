/*
 * Reply body of the account and post requests: a status code and message, plus either a user
 * object or a list of posts with a count. The register handler treats code 200 as success.
 */
package calrezo.wefierongo.hjsimida.circle.model;

import java.util.List;

public class ApiModel {
    private int code;
    private String msg;
    private User obj;
    private List<CircleModel> data;
    private int count;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public User getObj() {
        return obj;
    }

    public List<CircleModel> getData() {
        return data;
    }

    public int getCount() {
        return count;
    }
}
