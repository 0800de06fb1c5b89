/*
 * Maps a code type and code value to a display label. The labels come from a properties table that
 * is loaded once from the classpath when the class initializes. getLabelByValue joins the type and
 * value with a dot to form the lookup key.
 */
package gds.framework.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Description: 代码转译，EL表达式的根对象<br>
 * 代码表取自类路径上的 transcode.properties（UTF-8），每行形如 代码类型.代码值=标签，由宿主应用提供.
 *
 */
public class TransferCodeUtils {

    /**
     * 代码表文件.
     */
    private static final String CODE_TABLE_FILE = "transcode.properties";

    /**
     * 代码表，只读取一次.
     */
    private static final Properties CODE_TABLE = loadCodeTable();

    /**
     * Description: 按代码类型与代码值取标签，代码表中没有的值原样返回<br>
     * 
     * @param codeType
     *            代码类型
     * @param value
     *            代码值
     * @return 标签
     */
    public String getLabelByValue(final String codeType, final String value) {
        // With codeType SEX and value 1 the key is SEX.1. An absent key returns value unchanged.
        return CODE_TABLE.getProperty(codeType + "." + value, value);
    }

    /**
     * Description: 读取代码表<br>
     * 
     * @return 代码表
     */
    private static Properties loadCodeTable() {
        Properties codeTable = new Properties();
        try (InputStream in = TransferCodeUtils.class.getClassLoader().getResourceAsStream(
                CODE_TABLE_FILE)) {
            // If the resource is missing, the table stays empty and every lookup returns its value
            // unchanged.
            if (in != null) {
                // Reading through a UTF-8 reader keeps non-ASCII labels intact, whereas
                // Properties.load on a raw InputStream reads ISO-8859-1.
                codeTable.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // A read failure is thrown from the static initializer, so the class fails to
            // initialize.
            throw new UncheckedIOException(e);
        }
        return codeTable;
    }
}
