package app.upload;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.Completable;

/**
 * 文件上传类 / File uploader
 *
 */
public abstract class FileUploader {

    /**
     * 按照给定的路径和文件类型上传文件
     *
     * @param remotePath  远程地址 / Remote address
     * @param localPath   文件本地地址 / Local file address
     * @param contentType 文件类型 / Content type
     */
    public static Completable uploadFile(String remotePath, String localPath, String contentType) {
        return S3ServiceProvider.getService().uploadFileOnly(remotePath, RequestBody.create(MediaType.parse(contentType), new File(localPath)));
    }
}
