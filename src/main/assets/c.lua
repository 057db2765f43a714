-- 图片着色: view 为图片控件, color 如 "#ff9f9f9f"
function main(view, color)
  local Color = luajava.bindClass("android.graphics.Color")
  view:setColorFilter(Color:parseColor(color))
end
