-- 打开网址
function wy(url)
  local Uri = luajava.bindClass("android.net.Uri")
  activity:startActivity(luajava.newInstance("android.content.Intent", "android.intent.action.VIEW", Uri:parse(url)))
end
