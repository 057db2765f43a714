// Stand-in for the video player SDK's system media engine.
package cn.jzvd;

public class JZMediaSystem {}
