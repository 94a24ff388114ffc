// Stand-in for the Umeng update SDK's UpdateResponse (details of an offered update).
// The stand-in update check never offers one, so it has no members.
package com.umeng.update;

public class UpdateResponse {
}
