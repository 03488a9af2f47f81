package brivotec.ispotjapan.com;

import java.io.File;

/**
 * PathUtil
 * @description Exposes one shared instance of the path separator string (e.g. '/')
 */
public final class PathUtil {
	public final static String separator = File.separator;
}
