/*
 * Registers four image APIs under the media module, mapping each API name to the handler class
 * that parses its request. Name, category and version identify the module.
 */
package unnamed;

public class MediaModule extends BridgeModule {

    public MediaModule() throws Exception {
        super();
    }

    @Override
    public void registerApis() throws Exception {
        registerApi("chooseImage", ChooseImageHandler2.class);
        registerApi("previewImage", PreviewImageHandler2.class);

        registerApi("uploadImage", UploadImageHandler.class);
        registerApi("downloadImage", DownloadImageHandler2.class);

    }

    @Override
    public String getName() {
        return "media";
    }

    @Override
    public String getCategory() {
        return "basic";
    }

    @Override
    public String getVersion() {
        return "0.0.1";
    }
}
