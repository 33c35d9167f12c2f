/*
 * Article row data with title, description and image address, set only through the constructor
 * since there are no setters.
 */
package calrezo.wefierongo.hjsimida.entity;

public class ZixunEntity {
    private String title;
    private String desString;
    private String image;

    public ZixunEntity(String title, String desString, String image) {
        this.title = title;
        this.desString = desString;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDesString() {
        return desString;
    }

    public String getImage() {
        return image;
    }
}
